package com.appdynamics.voltron.configuration;

import com.google.inject.AbstractModule;
import com.google.inject.name.Names;

/**
 * Stand-in for the host framework's configuration module: each bindConfigListener registers, under
 * the configuration's name, the class a document is read into and the listener it is delivered to.
 * ConfigurationDelivery reads these registrations from the injector.
 */
public abstract class ConfigurationClientModule extends AbstractModule {

    @Override
    protected void configure() {
        configureListenersAndValidators();
    }

    protected abstract void configureListenersAndValidators();

    protected <T> ListenerBinder<T> bindConfigListener(String name, Class<T> type) {
        return listener -> bind(ListenerBinding.class).annotatedWith(Names.named(name))
                .toInstance(new ListenerBinding(type, listener));
    }

    public interface ListenerBinder<T> {
        void to(Class<? extends ConfigurationListener<T>> listener);
    }

    public static final class ListenerBinding {
        final Class<?> type;
        final Class<? extends ConfigurationListener<?>> listener;

        ListenerBinding(Class<?> type, Class<? extends ConfigurationListener<?>> listener) {
            this.type = type;
            this.listener = listener;
        }

        public Class<? extends ConfigurationListener<?>> getListener() {
            return listener;
        }
    }
}
