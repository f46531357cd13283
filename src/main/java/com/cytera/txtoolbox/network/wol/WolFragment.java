/*
 * List screen for saved entries. It observes the view model's list, sorts it by id with the
 * highest first, and hands it to the adapter. Deleting and sending a wake packet both run on the
 * disk IO thread, and their outcome is posted back to the main thread as a snackbar. The add menu
 * item and the public entry points open the detail screen.
 */
package com.cytera.txtoolbox.network.wol;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavDirections;

import com.norbelia.txtoolbox.R;

import app.di.ViewModelFactories;
import app.dialog2.ProgressDialogBuilder;
import app.util2.ThreadUtils;

import com.google.android.material.snackbar.Snackbar;
import com.mopub.mobileads.MoPubView;
import com.cytera.material.component.recyclerview.EmptyRecyclerView;
import com.cytera.txtoolbox.main.AdFragment;

import java.util.Collections;
import java.util.List;

import app.databinding.WolFragmentBinding;

import app.wol.WolListAdapter;
import app.wol.WolDetailViewModel;

public class WolFragment extends AdFragment {

    /**
     * The same view model class as the detail screen, used here for the list and for deletion.
     */
    private WolDetailViewModel viewModel;

    private WolListAdapter adapter;
    private EmptyRecyclerView recyclerView;
    private MoPubView adView;

    private void observeList(WolDetailViewModel viewModel) {
        LiveData<List<Wol>> data = viewModel.getList();
        // Observing with the view's lifecycle drops the observer when the view is destroyed, so a
        // recreated view does not get duplicate callbacks.
        data.observe(getViewLifecycleOwner(), this::showList);
    }

    private void bindViews(WolFragmentBinding binding) {
        adapter = new WolListAdapter(this);
        recyclerView = binding.list;
        recyclerView.setAdapter(adapter);
        adView = binding.moPubView;
    }

    private void deleteWol(Wol wol) {
        // Runs on the disk IO thread, called through confirmDelete.
        boolean success = viewModel.delete(wol);
        showSnackbar(success ? R.string.execute_successfully : R.string.execute_failure);
    }

    /**
     * Called off the main thread: the text is made and shown on the main thread, and only while
     * the view is there.
     */
    private void showSnackbar(@StringRes int resId, Object... formatArgs) {
        ThreadUtils.mainExecutor().execute(() -> {
            View view = getView();
            if (view != null) {
                // Format arguments fill the string, e.g. the entry name in the success message.
                Snackbar.make(view, getString(resId, formatArgs), Snackbar.LENGTH_LONG).show();
            }
        });
    }

    private void confirmDelete(Wol wol, DialogInterface dialog, int which) {
        ThreadUtils.runOnDiskIO(() -> deleteWol(wol));
    }

    /**
     * Orders ids from highest to lowest: for ids 5 and 3, secondId < firstId returns -1, so 5
     * comes first; equal ids give 0.
     */
    private static int compareById(Wol first, Wol second) {
        long secondId = second.id;
        long firstId = first.id;
        if (secondId < firstId) {
            return -1;
        }
        return secondId == firstId ? 0 : 1;
    }

    private void showList(List<Wol> data) {
        // Sorts the observed list in place, and the adapter receives that same list object.
        Collections.sort(data, WolFragment::compareById);
        adapter.submitList(data);
        // Marks the list as shown even when it is empty.
        recyclerView.setListShown(true);
    }

    private void showSendResult(Wol wol, boolean success, String message) {
        if (success) {
            showSnackbar(R.string.wol_package_sent_success, wol.getName());
        } else {
            showSnackbar(R.string.wol_package_sent_fail, message);
        }
    }

    private void sendWol(Wol wol) {
        // WolSender.execute resolves the host, sends the packet and calls the callback on the
        // calling thread, which is why wakeUp starts this on the disk IO thread.
        new WolSender(wol.getBroadcast(), wol.getMac(), wol.getPort()).execute((success, message) -> {
            showSendResult(wol, success, message);
        });
    }

    public void actionWolToDetail(Wol wol) {
        NavDirections directions = WolFragmentDirections.actionWolToDetail(wol);
        navigate(directions);
    }

    public void delete(Wol wol) {
        // Asks for confirmation titled with the entry name; only the OK button starts the
        // deletion.
        ProgressDialogBuilder.create(this)
                .title(wol.getName())
                .message(R.string.delete_item_confirm)
                .positiveButton(R.string.ok, (dialog, which) -> {
                    confirmDelete(wol, dialog, which);
                })
                .negativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public MoPubView getAdView() {
        return adView;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.wol, menu);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Needed so that onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);

        viewModel = new ViewModelProvider(this, ViewModelFactories.provideWolDetailViewModelFactory()).get(WolDetailViewModel.class);

        WolFragmentBinding binding = WolFragmentBinding.inflate(inflater);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        bindViews(binding);
        observeList(viewModel);

        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.mnu_add_wol) {
            // Opens the detail screen with a blank entry, id 0 and port 9.
            actionWolToDetail(new Wol());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void wakeUp(Wol wol) {
        // Network work must stay off the Android main thread, so sending is moved to the disk IO
        // executor.
        ThreadUtils.runOnDiskIO(() -> sendWol(wol));
    }

}
