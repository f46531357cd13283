// Stand-in for androidx.databinding.ViewDataBinding: base of the app's bindings (view lookup, rebinds, observation).
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding extends BaseObservable implements ViewBinding {

    private static final String BINDING_TAG_PREFIX = "binding_";
    /** Root view -> binding. The value is weak because the binding holds its root; see setRootTag. */
    private static final Map<View, WeakReference<ViewDataBinding>> BOUND_ROOTS = new WeakHashMap<>();

    /** Layouts included into a binding's layout; no binding of the app has any. */
    public static class IncludedLayouts {
    }

    private final View root;
    private final Registration[] registrations;
    private final StartObserver startObserver = new StartObserver(this);
    private final Runnable rebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                rebindPending = false;
            }
            if (isOwnerStarted()) { // otherwise the owner's ON_START binds
                executePendingBindings();
            }
        }
    };
    private LifecycleOwner lifecycleOwner;
    private Handler mainHandler;
    private boolean rebindPending;
    private boolean executing;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
        this.registrations = new Registration[localFieldCount];
    }

    @Override
    public View getRoot() {
        return root;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract void executeBindings();

    /** Marks the input of registration slot localFieldId dirty; true asks for a rebind. */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /** Binds at once, on the calling thread, if anything is pending. */
    public void executePendingBindings() {
        if (executing) {
            requestRebind();
        } else if (hasPendingBindings()) {
            executing = true;
            try {
                executeBindings();
            } finally {
                executing = false;
            }
        }
    }

    /** Posts executePendingBindings to the main looper; nothing is posted while the owner is not started. */
    protected void requestRebind() {
        if (!isOwnerStarted()) {
            return;
        }
        synchronized (this) {
            if (rebindPending) {
                return;
            }
            rebindPending = true;
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(rebindRunnable);
    }

    private boolean isOwnerStarted() {
        LifecycleOwner owner = lifecycleOwner;
        return owner == null || owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    /** Observes the registered LiveData with the new owner (with none they are only remembered). */
    public void setLifecycleOwner(LifecycleOwner owner) {
        if (owner == lifecycleOwner) {
            return;
        }
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(startObserver);
        }
        lifecycleOwner = owner;
        for (Registration registration : registrations) {
            if (registration != null && registration.target instanceof LiveData) {
                registration.stop();
                registration.start(owner, false);
            }
        }
        if (owner != null) {
            owner.getLifecycle().addObserver(startObserver);
        }
    }

    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> liveData) {
        return updateTarget(localFieldId, liveData);
    }

    protected boolean updateRegistration(int localFieldId, Observable observable) {
        return updateTarget(localFieldId, observable);
    }

    /** Observes target in the slot instead of the previous object; false if it is the same object. */
    private boolean updateTarget(int localFieldId, Object target) {
        Registration previous = registrations[localFieldId];
        if (previous == null ? target == null : previous.target == target) {
            return false;
        }
        if (previous != null) {
            previous.stop();
        }
        registrations[localFieldId] = target == null ? null : new Registration(this, localFieldId, target);
        if (target != null) {
            registrations[localFieldId].start(lifecycleOwner, true);
        }
        return true;
    }

    protected void setRootTag(View view) {
        synchronized (BOUND_ROOTS) {
            BOUND_ROOTS.put(view, new WeakReference<>(this));
        }
        // Like the library's view tag, the view keeps its binding alive: this listener holds the binding.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /**
     * Collects a layout's views into slots: the root by its "layout/..._N" tag, others by a "binding_N" tag, the
     * rest by id through viewsWithIds. A view that already has a binding is skipped.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        WeakReference<ViewDataBinding> existing;
        synchronized (BOUND_ROOTS) {
            existing = BOUND_ROOTS.get(view);
        }
        if (existing != null && existing.get() != null) {
            return;
        }
        String tag = view.getTag() instanceof String ? (String) view.getTag() : "";
        int index = -1;
        if (isRoot && tag.startsWith("layout")) {
            index = Integer.parseInt(tag.substring(tag.lastIndexOf('_') + 1));
        } else if (tag.startsWith(BINDING_TAG_PREFIX)) {
            index = Integer.parseInt(tag.substring(BINDING_TAG_PREFIX.length()));
        } else if (viewsWithIds != null && view.getId() > 0) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    protected static <T extends ViewDataBinding> T bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    public static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    protected static int getColorFromResource(View view, int resourceId) {
        return view.getContext().getColor(resourceId);
    }

    /**
     * Observes one LiveData or Observable for a slot and reports changes to onFieldChange. It holds the binding
     * weakly and drops itself once the binding is gone, so a long-lived owner does not keep old views.
     */
    private static final class Registration extends Observable.OnPropertyChangedCallback implements Observer<Object> {
        final Object target;
        private final WeakReference<ViewDataBinding> binding;
        private final int localFieldId;
        private boolean ignoreDelivery;

        Registration(ViewDataBinding binding, int localFieldId, Object target) {
            this.binding = new WeakReference<>(binding);
            this.localFieldId = localFieldId;
            this.target = target;
        }

        /**
         * A LiveData is observed only with an owner. If the binding has just read the value, the delivery observe()
         * makes at once is ignored; otherwise a LiveData created anew on each read would rebind endlessly.
         */
        @SuppressWarnings("unchecked")
        void start(LifecycleOwner owner, boolean valueJustRead) {
            if (!(target instanceof LiveData)) {
                ((Observable) target).addOnPropertyChangedCallback(this);
            } else if (owner != null) {
                ignoreDelivery = valueJustRead;
                try {
                    ((LiveData<Object>) target).observe(owner, this);
                } finally {
                    ignoreDelivery = false;
                }
            }
        }

        @SuppressWarnings("unchecked")
        void stop() {
            if (target instanceof LiveData) {
                ((LiveData<Object>) target).removeObserver(this);
            } else {
                ((Observable) target).removeOnPropertyChangedCallback(this);
            }
        }

        @Override
        public void onChanged(Object value) {
            if (!ignoreDelivery) {
                onPropertyChanged(null, 0);
            }
        }

        @Override
        public void onPropertyChanged(Observable sender, int fieldId) {
            ViewDataBinding owner = binding.get();
            if (owner == null) {
                stop();
            } else if (owner.onFieldChange(localFieldId, target, fieldId)) {
                owner.requestRebind();
            }
        }
    }

    /** Runs the pending bindings when the owner starts; holds the binding weakly like Registration. */
    private static final class StartObserver implements LifecycleEventObserver {
        private final WeakReference<ViewDataBinding> binding;

        StartObserver(ViewDataBinding binding) {
            this.binding = new WeakReference<>(binding);
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            ViewDataBinding owner = binding.get();
            if (owner == null) {
                source.getLifecycle().removeObserver(this);
            } else if (event == Lifecycle.Event.ON_START) {
                owner.executePendingBindings();
            }
        }
    }
}
