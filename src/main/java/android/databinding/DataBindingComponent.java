package android.databinding;

/**
 * Generated-code gap: the app's binding component. The app's layouts use no instance binding
 * adapters, so it has no members.
 */
public interface DataBindingComponent {
}
