/*
 * Shows the detail screen of one installed app, passed in through the navigation arguments, and
 * runs its actions. onCreateView builds an AppDetailViewModel from those arguments, gives it the
 * details, store, freeze and remove click listeners, and binds it to the layout. Freezing,
 * uninstalling, deleting and copying the app's code file run through AppIntentService or
 * AppDialogs. Each reports back through a ResultReceiver field, which turns the result into a
 * snackbar, a dialog or a share. The options menu adds sharing by file or by link, and web
 * searches by package name or label.
 */
package com.cytera.txtoolbox.app.manager;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ShareCompat;
import androidx.lifecycle.ViewModelProvider;

import com.norbelia.txtoolbox.R;
import com.google.android.material.snackbar.Snackbar;
import com.cytera.base.BaseApp;
import com.cytera.base.app.ComponentState;
import com.cytera.txtoolbox.app.AppEntry;
import com.cytera.txtoolbox.app.AppIntentService;
import com.cytera.txtoolbox.app.BaseIntentService;

import appdialogs.AppDialogs;

import app.databinding.AppManagerDetailBinding;

import app.dialog2.AlertDialogBuilder;
import app.dialog2.MultiChoiceDialogFragment;
import app.dialog2.ProgressDialogBuilder;

import permission.UriHelper;

import app.settings.AppDetailsIntents;
import app.settings.MarketIntents;
import app.settings.VersionCheck;

import app.di.AppSettings;

import app.ui.PermissionFragment;

import java.io.File;

public class AppDetailFragment extends PermissionFragment {
    /**
     * Created in onCreateView; every handler below reads the current entry from it, so none of
     * them may run before the view is created.
     */
    private AppDetailViewModel viewModel;
    /**
     * Set in onCreateView; the freeze dialog and the tips checkbox read and write it.
     */
    private AppSettings settings;

    /**
     * Asks before toggling the app's enabled state. Ticking the not-prompts box stores that the
     * tips should stop; OK starts the toggle through toggleAppState.
     */
    private void showFreezeDialog(View v) {
        AppEntry appEntry = viewModel.getItem();

        AlertDialogBuilder.create(this)
                .title(R.string.app_freeze)
                .message(R.string.app_freeze_tips)
                .checkBoxInfo(R.string.not_prompts, false, this::onShowTipsChanged)
                .positiveButton(
                        R.string.ok,
                        (dialog, which) -> toggleAppState(appEntry, dialog, which),
                        (appEntry.isDisabled() || !settings.isShowDisableAppTips())
                )
                .negativeButton(R.string.cancel, null)
                .show();
    }

    private void openAppStore(View v) {
        AppEntry appEntry = viewModel.getItem();
        startResolveActivity(MarketIntents.appDetailsIntent(requireContext(), appEntry.getPackageName()));
    }

    private void openAppDetails(View v) {
        AppEntry appEntry = viewModel.getItem();
        startResolveActivity(AppDetailsIntents.appDetails(requireContext(), appEntry.getPackageName()));
    }

    /**
     * Entries marked as trash go to the delete dialog with deleteReceiver; every other entry goes
     * to the uninstall dialog with uninstallReceiver.
     */
    private void onRemoveClicked(View v) {
        AppEntry appEntry = viewModel.getItem();
        if (appEntry.isTrash()) {
            AppDialogs.showDeleteDialog(this, deleteReceiver, appEntry);
        } else {
            AppDialogs.showUninstallDialog(this, uninstallReceiver, appEntry);
        }
    }

    /**
     * Method references bound to this fragment when it is constructed; onCreateView passes these
     * same objects to the view model each time a view is created.
     */
    private final View.OnClickListener freezeClickListener = this::showFreezeDialog;
    private final View.OnClickListener appStoreClickListener = this::openAppStore;
    private final View.OnClickListener appDetailClickListener = this::openAppDetails;
    private final View.OnClickListener removeClickListener = this::onRemoveClicked;

    /**
     * Saves the picked index on every click, so the stored choice already matches the selection
     * when OK is pressed. A choice followed by cancel is kept as well.
     */
    private static void setSearchEngineChecked(AppSettings settings, DialogInterface dialog, int which) {
        settings.setSearchEngineCheckedItem(which);
    }

    private void browseSearchEngine(AppSettings settings, String[] searchEngines, String q, DialogInterface dialog, int which) {
        // This reads the stored choice, not `which`, because the single-choice callback saves the
        // selection on every click. q is encoded for the URL's query and passed as a format
        // argument, so & or % characters in it stay part of the search.
        String searchUrl = searchEngines[settings.getSearchEngineCheckedItem()];
        searchUrl = String.format(searchUrl, Uri.encode(q));
        startResolveActivity(VersionCheck.browseIntent(searchUrl));
    }

    private void navigateToMain(Boolean back) {
        navigate(AppManagerFragmentDirections.actionAppToMain());
    }

    /**
     * byFile picks the share text. For a link share the stream is null, so only the text with the
     * app label and its store URL is sent. The type stays text/plain even when a file stream is
     * attached.
     */
    private void shareApp(boolean byFile, Uri stream) {
        AppEntry appEntry = viewModel.getItem();
        ShareCompat.IntentBuilder intentBuilder = new ShareCompat.IntentBuilder(requireActivity());
        String shortUrl = MarketIntents.getDetailUrl(requireContext(), appEntry.getPackageName(), false);
        String shareText = getString(byFile ? R.string.share_by_file : R.string.share_by_link, appEntry.getLabel(), shortUrl);
        intentBuilder.setStream(stream);
        intentBuilder.setType("text/plain");
        intentBuilder.setText(shareText);
        intentBuilder.setSubject(getString(R.string.share));
        intentBuilder.setChooserTitle(R.string.share_choose_client);
        intentBuilder.startChooser();
    }

    private void showSearchDialog(String q) {
        // Engine names and URL templates come from two arrays read by the same index, so the name
        // picked in the dialog selects the template at that position.
        final String[] searchEngines = getResources().getStringArray(R.array.search_engine_values);
        final AppSettings settings = AppSettings.get(requireContext());

        MultiChoiceDialogFragment
                .create(this)
                .title(R.string.search_engine)
                .singleChoiceItems(R.array.search_engine,
                        settings.getSearchEngineCheckedItem(),
                        (dialog, which) -> setSearchEngineChecked(settings, dialog, which))
                .positiveButton(R.string.ok, (dialog, which) -> browseSearchEngine(settings, searchEngines, q, dialog, which))
                .negativeButton(R.string.cancel, null)
                .show();
    }

    private void observeBackToMain(AppDetailViewModel viewModel) {
        viewModel.getBackToMain().observe(getViewLifecycleOwner(), this::navigateToMain);
    }

    private void onShowTipsChanged(CompoundButton buttonView, boolean isChecked) {
        // A checked box means do not prompt, so the stored flag is its inverse.
        settings.setShowDisableAppTips(!isChecked);
    }

    private void toggleAppState(AppEntry appEntry, DialogInterface dialog, int which) {
        // Passes the entry's current state; the service reports back to toggleStateReceiver, which
        // updates the disabled flag.
        AppIntentService.startToggleState(requireContext(), toggleStateReceiver, appEntry.getState());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_app_manager_detail, menu);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Enables the menu inflated in onCreateOptionsMenu.
        setHasOptionsMenu(true);

        settings = AppSettings.get(requireContext());

        AppDetailFragmentArgs args = AppDetailFragmentArgs.fromBundle(getArguments());
        AppDetailViewModel.AppDetailViewModelFactory factory =
                new AppDetailViewModel.AppDetailViewModelFactory(BaseApp.getInstance(), args.getAppEntry());
        // Scoped to this fragment, so the same model and entry are reused across configuration
        // changes; the factory runs only when no model exists yet.
        viewModel = new ViewModelProvider(this, factory).get(AppDetailViewModel.class);
        // The listeners are set again for each new view, replacing any references held from a
        // previous view.
        viewModel.setAppDetailListener(appDetailClickListener);
        viewModel.setAppStoreListener(appStoreClickListener);
        viewModel.setFreezeListener(freezeClickListener);
        viewModel.setRemoveListener(removeClickListener);
        AppManagerDetailBinding binding = AppManagerDetailBinding.inflate(inflater);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(viewModel);
        // Observes with the view's lifecycle, so the observer is removed when the view is
        // destroyed and added again with the next view.
        observeBackToMain(viewModel);

        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        AppEntry appEntry = viewModel.getItem();
        if (itemId == R.id.mnu_share_by_file) {
            // Copies the code file into the external cache under the name that getPkgVerNameFile
            // picks; shareFileReceiver shares the copy once it succeeds.
            File dir = requireContext().getExternalCacheDir();
            File dest = appEntry.getPkgVerNameFile(dir);
            AppIntentService.startFileCopy(requireContext(), shareFileReceiver, appEntry.getCodeFile(), dest);
            return true;
        }

        if (itemId == R.id.mnu_share_by_link) {
            shareApp(false, null);
            return true;
        }

        if (itemId == R.id.mnu_search_by_pkg) {
            showSearchDialog(appEntry.getPackageName());
            return true;
        }

        if (itemId == R.id.mnu_search_by_name) {
            showSearchDialog(appEntry.getLabel());
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Results are delivered through a Handler on the looper of the thread that constructs the
     * fragment, so the UI calls below run on that thread.
     */
    private final ResultReceiver toggleStateReceiver = new ResultReceiver(new Handler(Looper.myLooper())) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            BaseIntentService.ServiceResult result = BaseIntentService.parseResult(resultCode, resultData);

            // The running flag is updated for every result code before the switch.
            viewModel.setRunning(result.isRunning());

            // Only FINISHED and ERROR produce UI. Any other code only updates the running flag.
            switch (result.getResultCode()) {
                case BaseIntentService.FINISHED: {
                    Parcelable[] data = result.getParcelableArray("extra_component_states");

                    // Only the first component state in the array is read.
                    ComponentState state = (ComponentState) data[0];

                    // The disabled flag is read again from the returned state rather than flipped
                    // from the old value.
                    viewModel.setDisabled(state.isDisabled(requireContext()));

                    // The result can arrive after the view is gone. In that case the snackbar is
                    // skipped, but the view model is still updated.
                    if (getView() != null) {
                        Snackbar.make(requireView(), result.getMessage(), Snackbar.LENGTH_SHORT).show();
                    }
                    break;
                }

                case BaseIntentService.ERROR: {
                    // An error is shown in a dialog, which does not depend on the fragment's view.
                    ProgressDialogBuilder.create(AppDetailFragment.this)
                            .title(R.string.app_freeze)
                            .message(result.getMessage())
                            .positiveButton(R.string.ok, null)
                            .show();
                    break;
                }
            }
        }
    };

    private final ResultReceiver shareFileReceiver = new ResultReceiver(new Handler(Looper.myLooper())) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            BaseIntentService.ServiceResult result = BaseIntentService.parseResult(resultCode, resultData);
            // The file is shared only on FINISHED with success. Any other result shows nothing.
            if (result.getResultCode() == BaseIntentService.FINISHED && result.isSuccess()) {
                // The destination is the file written by the copy; UriHelper turns it into the Uri
                // attached to the share.
                File dest = (File) result.getSerializable("extra_file_dest");
                shareApp(true, UriHelper.getFileUri(requireContext(), dest));
            }
        }
    };

    private final ResultReceiver uninstallReceiver = new ResultReceiver(new Handler(Looper.myLooper())) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            BaseIntentService.ServiceResult result = BaseIntentService.parseResult(resultCode, resultData);
            switch (result.getResultCode()) {
                case BaseIntentService.FINISHED: {
                    // A finished uninstall shows a snackbar only when the service sent a message
                    // and the view still exists.
                    if (result.hasMessage() && getView() != null) {
                        Snackbar.make(requireView(), result.getMessage(), Snackbar.LENGTH_LONG).show();
                    }
                    break;
                }

                case BaseIntentService.ERROR: {
                    ProgressDialogBuilder.create(AppDetailFragment.this)
                            .title(R.string.app_uninstall)
                            .message(result.getMessage())
                            .positiveButton(R.string.ok, null)
                            .show();
                    break;
                }
            }
        }
    };

    private final ResultReceiver deleteReceiver = new ResultReceiver(new Handler(Looper.myLooper())) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            BaseIntentService.ServiceResult result = BaseIntentService.parseResult(resultCode, resultData);
            // Every delete result shows its message, whatever the code, while the view is there.
            if (getView() != null) {
                Snackbar.make(requireView(), result.getMessage(), Snackbar.LENGTH_LONG).show();
            }
        }
    };
}
