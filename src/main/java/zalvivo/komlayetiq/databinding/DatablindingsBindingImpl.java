/*
 * Keeps two layout variables and writes them to views through dirty bits. A setter stores the
 * value, sets its bit under the object's lock and asks for a rebind. executeBindings later takes
 * all bits at once and updates only the views whose bit, or the all-bit, is set. invalidateAll,
 * run by the constructor, sets only the all-bit, so the first pass writes both views.
 */
package zalvivo.komlayetiq.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import zalvivo.komlayetiq.BR;

/**
 * Binding of layout datablindings, written by hand in the form the data-binding compiler
 * generates it: bgColor is the root's background colour, myName the text of the view tagged
 * binding_1.
 */
public class DatablindingsBindingImpl extends ViewDataBinding {
    /**
     * Root of the layout; its background comes from mBgColor.
     */
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private int mBgColor;
    private String mMyName;
    // bit 0: bgColor, bit 1: myName, bit 2: all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DatablindingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the layout's two bound views into the array by their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private DatablindingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The marker tags have done their work once mapped, so they are cleared from the views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: 0x4 alone is enough, because both masks in executeBindings
            // contain it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and after any setter.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false, so the caller can tell the variable belongs to no layout here.
        if (BR.bgColor == variableId) {
            setBgColor((Integer) variable);
        } else if (BR.myName == variableId) {
            setMyName((String) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setBgColor(int bgColor) {
        this.mBgColor = bgColor;
        synchronized (this) {
            // Bit 0 reaches the background branch through mask 0x5.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bgColor);
        super.requestRebind();
    }

    public int getBgColor() {
        return mBgColor;
    }

    public void setMyName(String myName) {
        this.mMyName = myName;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.myName);
        super.requestRebind();
    }

    public String getMyName() {
        return mMyName;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No variable is observable, so no field change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are read and zeroed in one locked step, so a setter that runs during binding
        // leaves its bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x5 covers bgColor or all. After only setMyName the flags are 0x2, so just the text
        // is set, as 0x2 & 0x5 is 0.
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(mBgColor));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, mMyName);
        }
    }
}
