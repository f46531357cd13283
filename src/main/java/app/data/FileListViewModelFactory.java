/*
 * Hands the application and both repositories to a new FileListViewModel whenever the
 * ViewModelProvider asks for one.
 */
package app.data;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Builds the FileListViewModel over the bookmark and network config repositories.
 */
public class FileListViewModelFactory extends ViewModelProvider.AndroidViewModelFactory {
    /**
     * Kept here because create needs it for the constructor it calls.
     */
    private final Application application;
    private final BookmarkRepository bookmarkRepository;
    private final FileNetworkConfigRepository configRepository;

    public FileListViewModelFactory(Application application, BookmarkRepository bookmarkRepository,
                                FileNetworkConfigRepository configRepository) {
        super(application);
        this.application = application;
        this.bookmarkRepository = bookmarkRepository;
        this.configRepository = configRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom is true for FileListViewModel and its supertypes, so a request for
        // AndroidViewModel.class also gets one; any unrelated class ends in the exception below.
        if (modelClass.isAssignableFrom(FileListViewModel.class)) {
            //noinspection unchecked
            return (T) new FileListViewModel(application, bookmarkRepository, configRepository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
