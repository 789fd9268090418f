package android.databinding;

/**
 * Written by hand in place of generated code: the app's binding component. The app's layouts use
 * no instance binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
