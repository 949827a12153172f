/*
 * A module type that holds no state, constructed for network bindings.
 */
package network;

/**
 * The module of the network bindings (the Firebase Functions client and Gson); ServicesProvider builds them.
 */
public final class NetworkModule {
    public NetworkModule() {
    }
}
