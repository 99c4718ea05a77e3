package android.databinding;

/**
 * Written by hand in the form the data-binding compiler generates it (this build runs no such
 * compiler). The app's layouts use no instance binding adapters, so it declares no getters.
 */
public interface DataBindingComponent {
}
