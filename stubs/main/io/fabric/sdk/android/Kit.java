// Stand-in for the Fabric kit base class: anything that can be registered with Fabric.with.
package io.fabric.sdk.android;

/**
 * A component registered with {@link Fabric}, looked up again by its class.
 */
public abstract class Kit {
}
