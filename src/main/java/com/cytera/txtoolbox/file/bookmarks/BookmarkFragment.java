/*
 * Shows the saved bookmarks in a list and lets the user open or delete them. onCreateView builds
 * the view factory and view model before setupList and observeBookmarks, since both read those
 * fields. The list shows a loading view until the view model's list first arrives, then takes the
 * data and an empty view. A tap turns the bookmark's Uri into a FileEntry and navigates to the
 * file screen, while a delete asks for confirmation before the view model removes the bookmark.
 */
package com.cytera.txtoolbox.file.bookmarks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytera.txtoolbox.file.list.FileEntry;

import g2.Bookmark;
import g2.BookmarkAdapter;
import g2.BookmarkViewModel;

import i2.BookmarkViewFactory;

import com.cytera.txtoolbox.main.BaseFragment;

import java.util.List;

import app.databinding.BookmarkFragmentBinding;

public class BookmarkFragment extends BaseFragment {

    private BookmarkViewModel viewModel;

    private BookmarkAdapter adapter;


    private BookmarkViewFactory viewFactory;

    private void deleteBookmark(Bookmark bookmark) {
        viewModel.delete(bookmark);
    }


    private void confirmDelete(Bookmark bookmark) {
        // The delete runs only from the dialog's confirm callback, so dismissing the dialog leaves
        // the bookmark in place.
        DeleteConfirmDialog.show(this, () -> deleteBookmark(bookmark));
    }

    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // The cast holds because setupList installs a BookmarkAdapter whose items are Bookmark
        // objects.
        Bookmark entry = (Bookmark) adapter.getItem(position);
        FileEntry file = new FileEntry(entry.getUri());
        navigate(BookmarkFragmentDirections.actionFile(file));
    }

    private void showBookmarks(List<Bookmark> data) {
        adapter.setList(data);
        // The empty view replaces the loading view only once data has arrived, so an empty list
        // reads as empty rather than still loading.
        adapter.setEmptyView(viewFactory.createEmptyView());
    }

    private void setupList(RecyclerView list) {
        // Assigning the field inline lets the following lines and showBookmarks work on this same
        // adapter.
        list.setAdapter(adapter = new BookmarkAdapter());
        adapter.setEmptyView(viewFactory.createLoadingView());
        adapter.setOnDeleteItemListener(this::confirmDelete);
        adapter.setOnItemClickListener(this::onItemClicked);
    }

    private void observeBookmarks(BookmarkViewModel model) {
        // Tying the observer to the view lifecycle stops updates once the view is destroyed, even
        // though the fragment itself may still exist.
        model.getList().observe(getViewLifecycleOwner(), this::showBookmarks);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewFactory = new BookmarkViewFactory(requireContext());
        viewModel = new ViewModelProvider(this).get(BookmarkViewModel.class);
        BookmarkFragmentBinding binding = BookmarkFragmentBinding.inflate(inflater);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        setupList(binding.list);
        observeBookmarks(viewModel);
        return binding.getRoot();
    }
}
