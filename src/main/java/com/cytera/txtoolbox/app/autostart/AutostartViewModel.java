/*
 * Holds autostart-screen state shared by all its pages: the search text, the current page type,
 * and the list model of the visible page. Every accessor for status text, action text, enabled
 * flag, icon and listeners is created lazily and derived from listModel. Calling setListViewModel
 * with another page's model therefore redirects every existing observer to that model's values
 * without re-subscribing.
 */
package com.cytera.txtoolbox.app.autostart;

import android.app.Application;
import android.content.Context;
import android.view.View;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

public class AutostartViewModel extends AndroidViewModel {
    /**
     * Starts as an empty query so an observer gets a value at once.
     */
    private final MutableLiveData<String> queryText = new MutableLiveData<>("");
    private final MutableLiveData<AutoStartListFragment.Type> currentPage = new MutableLiveData<>();
    /**
     * Holds no value until setListViewModel runs; until then every LiveData derived from it emits
     * nothing.
     */
    private final MutableLiveData<AutoStartViewModel> listModel = new MutableLiveData<>();
    private LiveData<String> stateLiveData;
    private LiveData<String> actionTextLiveData;
    private LiveData<Boolean> actionEnabledLiveData;
    private LiveData<View.OnClickListener> leftActionLiveData;
    private LiveData<View.OnClickListener> centerActionLiveData;
    private LiveData<Integer> rightActionIconLiveData;
    private LiveData<View.OnClickListener> rightActionLiveData;

    public AutostartViewModel(Application app) {
        super(app);
    }

    private static LiveData resolveState(Context context, AutoStartViewModel model) {
        return model.getState(context);
    }

    private static LiveData resolveActionText(Context context, AutoStartViewModel model) {
        return model.getActionText(context);
    }

    public LiveData<String> getQueryText() {
        return queryText;
    }

    public LiveData<String> getState(Context context) {
        if (stateLiveData == null) {
            // switchMap follows the LiveData that the current model returns and drops the previous
            // model's. The context from the first call is captured and reused for every later
            // model.
            stateLiveData = Transformations.switchMap(listModel, model -> resolveState(context, model));
        }
        return stateLiveData;
    }

    public LiveData<String> getActionText(Context context) {
        if (actionTextLiveData == null) {
            actionTextLiveData = Transformations.switchMap(listModel, model -> resolveActionText(context, model));
        }
        return actionTextLiveData;
    }

    public LiveData<Boolean> getActionEnabled() {
        if (actionEnabledLiveData == null) {
            // No context is involved here, so the model method is passed directly and switchMap
            // follows the LiveData it returns.
            actionEnabledLiveData = Transformations.switchMap(listModel, AutoStartViewModel::getActionEnabled);
        }
        return actionEnabledLiveData;
    }

    public LiveData<Integer> getRightActionIcon() {
        if (rightActionIconLiveData == null) {
            rightActionIconLiveData = Transformations.switchMap(listModel, AutoStartViewModel::getRightActionIcon);
        }
        return rightActionIconLiveData;
    }

    public LiveData<View.OnClickListener> getLeftAction() {
        if (leftActionLiveData == null) {
            // map, not switchMap: the model hands back a plain listener, which is read again each
            // time listModel changes.
            leftActionLiveData = Transformations.map(listModel, AutoStartViewModel::getSortListener);
        }
        return leftActionLiveData;
    }

    public LiveData<View.OnClickListener> getRightAction() {
        if (rightActionLiveData== null) {
            rightActionLiveData= Transformations.map(listModel, AutoStartViewModel::getRightListener);
        }
        return rightActionLiveData;
    }

    public LiveData<View.OnClickListener> getCenterListener() {
        if (centerActionLiveData == null) {
            centerActionLiveData = Transformations.map(listModel, AutoStartViewModel::getCenterListener);
        }
        return centerActionLiveData;
    }

    public LiveData<AutoStartListFragment.Type> getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(AutoStartListFragment.Type current) {
        // setValue requires the main thread, and setListViewModel below does the same.
        // setQueryText uses postValue instead, so it can be called from any thread and its value
        // arrives later.
        currentPage.setValue(current);
    }

    public void setListViewModel(AutoStartViewModel model) {
        listModel.setValue(model);
    }

    public void setQueryText(String q) {
        queryText.postValue(q);
    }
}
