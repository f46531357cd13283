/*
 * Binds each Bookmark to a bookmark_item row, showing its Uri's path and forwarding delete clicks
 * to a listener set by the caller.
 */
package g2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norbelia.txtoolbox.R;

/**
 * The bookmark rows: the bookmarked path and a delete button.
 */
public class BookmarkAdapter extends BaseQuickAdapter<Bookmark, BaseViewHolder> {
    private OnDeleteItemListener onDeleteItemListener;

    public BookmarkAdapter() {
        super(R.layout.bookmark_item);
    }

    public void setOnDeleteItemListener(OnDeleteItemListener listener) {
        this.onDeleteItemListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, Bookmark bookmark) {
        holder.setText(R.id.path, bookmark.getUri().getPath());
        holder.getView(R.id.delete).setOnClickListener(v -> {
            // The listener is read at click time, so one set after rows are bound still gets
            // clicks; with none set, the click does nothing.
            if (onDeleteItemListener != null) {
                onDeleteItemListener.onDelete(bookmark);
            }
        });
    }

    public interface OnDeleteItemListener {
        void onDelete(Bookmark bookmark);
    }
}
