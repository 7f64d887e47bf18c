package com.appdynamics.voltron.configuration;

/**
 * Stand-in for the host framework's listener: receives each configuration delivered under the name
 * it is bound to.
 */
public interface ConfigurationListener<T> {
    void apply(String name, T configuration);
}
