// Stands in for io.fabric.sdk.android.Kit of Fabric (not served): the base of what Fabric.Builder.kits() takes.
package io.fabric.sdk.android;

public abstract class Kit {
}
