// Stands in for the DataBindingComponent interface that the data binding compiler generates.
// All of the app's binding adapters are static, so it declares no getters.
package android.databinding;

/**
 * Passed through to the generated bindings; empty because no binding adapter needs an instance.
 */
public interface DataBindingComponent {
}
