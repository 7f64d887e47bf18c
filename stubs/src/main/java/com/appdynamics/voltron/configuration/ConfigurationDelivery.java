package com.appdynamics.voltron.configuration;

import com.appdynamics.voltron.configuration.ConfigurationClientModule.ListenerBinding;
import com.appdynamics.voltron.utils.overrides.OverrideByEnvironmentVariable;
import com.appdynamics.voltron.utils.overrides.OverrideBySystemProperty;
import com.appdynamics.voltron.utils.overrides.OverrideIfBlank;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.inject.Binding;
import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.name.Names;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import javax.validation.constraints.NotNull;

/**
 * Stand-in for the host framework's delivery of a configuration change: reads the named JSON
 * document into the class bound to that name, applies the field overrides, checks @NotNull, and
 * hands the result to the bound listener. A refused document throws IllegalArgumentException and
 * reaches no listener.
 */
public final class ConfigurationDelivery {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private ConfigurationDelivery() {
    }

    @SuppressWarnings("unchecked")
    public static void deliver(Injector injector, String name, String document) {
        Binding<ListenerBinding> binding =
                injector.getExistingBinding(Key.get(ListenerBinding.class, Names.named(name)));
        if (binding == null) {
            throw new IllegalArgumentException("No listener is bound to configuration " + name);
        }
        ListenerBinding target = binding.getProvider().get();
        Object configuration;
        try {
            configuration = MAPPER.readValue(document, target.type);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException("Not a valid " + name + " document: " + e.getOriginalMessage(), e);
        }
        applyOverrides(configuration);
        ((ConfigurationListener<Object>) injector.getInstance(target.listener)).apply(name, configuration);
    }

    private static void applyOverrides(Object configuration) {
        for (Field field : configuration.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            field.setAccessible(true);
            try {
                Object value = field.get(configuration);
                OverrideIfBlank ifBlank = field.getAnnotation(OverrideIfBlank.class);
                if (ifBlank != null && (value == null || value instanceof String && ((String) value).isBlank())) {
                    value = convert(ifBlank.value(), field);
                }
                OverrideByEnvironmentVariable byVariable = field.getAnnotation(OverrideByEnvironmentVariable.class);
                String variable = byVariable == null ? null : System.getenv(byVariable.value());
                if (variable != null) {
                    value = convert(variable, field);
                }
                OverrideBySystemProperty byProperty = field.getAnnotation(OverrideBySystemProperty.class);
                String property = byProperty == null ? null : System.getProperty(byProperty.value());
                if (property != null) {
                    value = convert(property, field);
                }
                if (value == null && field.isAnnotationPresent(NotNull.class)) {
                    throw new IllegalArgumentException(field.getName() + " must not be null");
                }
                field.set(configuration, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static Object convert(String text, Field field) {
        return MAPPER.convertValue(text, field.getType());
    }
}
