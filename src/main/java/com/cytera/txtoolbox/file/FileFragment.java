/*
 * Creates a file-list view model through a factory from ViewModelFactories and binds it into the
 * inflated layout. It then writes each bookmark list and file-config list the view model emits to
 * the debug log while the view lifecycle is active.
 */
package com.cytera.txtoolbox.file;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.data.FileListViewModel;
import app.databinding.FileBinding;
import app.di.ViewModelFactories;
import app.util2.Logger;

import java.util.List;

public class FileFragment extends Fragment {

    private FileListViewModel viewModel;

    private void observeBookmarks(List bookmarks) {
        Logger.d(this, bookmarks.toString());
    }

    private void observeFileConfigs(List configs) {
        Logger.d(this, configs.toString());
    }

    /**
     * Both observers are tied to the view lifecycle, so they stop when the view is destroyed, and
     * a re-created view registers fresh ones.
     */
    private void observeViewModel(final FileListViewModel viewModel) {
        viewModel.getBookmarks().observe(getViewLifecycleOwner(), this::observeBookmarks);
        viewModel.getFileconfigs().observe(getViewLifecycleOwner(), this::observeFileConfigs);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        FileBinding binding = FileBinding.inflate(inflater);
        ViewModelProvider.Factory factory = ViewModelFactories.provideFileListViewModelFactory();
        // Scoping the provider to this fragment keeps the same view model instance when the view
        // is re-created.
        viewModel = new ViewModelProvider(this, factory).get(FileListViewModel.class);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(viewModel);
        Bundle bundle = new Bundle();
        bundle.putString("name", "通过bundle传递参数");
        observeViewModel(viewModel);
        return binding.getRoot();
    }
}
