package search;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The search box's query text, shared by a host screen and its pages; it starts empty, so the
 * pages' filters see a string from the first pass.
 */
public class SearchViewModel extends ViewModel {
    private final MutableLiveData<String> queryText = new MutableLiveData<>("");

    public LiveData<String> getQueryText() {
        return queryText;
    }

    public void setQueryText(String text) {
        queryText.setValue(text);
    }
}
