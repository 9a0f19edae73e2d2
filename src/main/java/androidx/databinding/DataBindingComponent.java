package androidx.databinding;

/**
 * What a data-binding build generates for the app: the component that carries binding adapters.
 * The app declares no binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
