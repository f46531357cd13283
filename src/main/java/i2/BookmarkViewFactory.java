package i2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norbelia.txtoolbox.R;

/**
 * The bookmark list's stand-in views: a spinner while it loads, a line of text when it is empty.
 */
public class BookmarkViewFactory {
    private final Context context;

    public BookmarkViewFactory(Context context) {
        this.context = context;
    }

    public View createEmptyView() {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(R.string.bookmark_empty);
        return view;
    }

    public View createLoadingView() {
        ProgressBar view = new ProgressBar(context);
        view.setContentDescription(context.getString(R.string.loading));
        return view;
    }
}
