package host;

import com.appdynamics.voltron.configuration.ConfigurationClientModule.ListenerBinding;
import com.appdynamics.voltron.configuration.ConfigurationDelivery;
import com.google.inject.Binding;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Module;
import com.google.inject.TypeLiteral;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the host program's part in running extensions: creates the injector from the
 * extension module classes named as arguments, delivers one configuration change per line of
 * standard input ("<configuration name> <JSON document>"), and at end of input calls the bound
 * listeners' @PreDestroy methods.
 */
public final class ExtensionHost {

    private static final Logger log = LoggerFactory.getLogger(ExtensionHost.class);

    private ExtensionHost() {
    }

    public static void main(String[] args) throws Exception {
        List<Module> modules = new ArrayList<>();
        for (String moduleClass : args) {
            modules.add((Module) Class.forName(moduleClass).getDeclaredConstructor().newInstance());
        }
        Injector injector = Guice.createInjector(modules);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) {
                continue;
            }
            String[] change = line.trim().split("\\s+", 2);
            try {
                ConfigurationDelivery.deliver(injector, change[0], change.length > 1 ? change[1] : "");
            } catch (IllegalArgumentException e) {
                log.warn("Refused configuration line '{}': {}", line, e.getMessage());
            }
        }
        shutdown(injector);
    }

    public static void shutdown(Injector injector) throws ReflectiveOperationException {
        for (Binding<ListenerBinding> binding : injector.findBindingsByType(TypeLiteral.get(ListenerBinding.class))) {
            Object listener = injector.getInstance(binding.getProvider().get().getListener());
            for (Method method : listener.getClass().getDeclaredMethods()) {
                if (method.isAnnotationPresent(PreDestroy.class)) {
                    method.setAccessible(true);
                    method.invoke(listener);
                }
            }
        }
    }
}
