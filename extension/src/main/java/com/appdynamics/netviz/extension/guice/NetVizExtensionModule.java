/*
 * Wires the extension in Guice. The listener and Utils are eager singletons, and the agent builder
 * is chosen from the os.name property. A configuration client module routes the configuration
 * named netVizExtensionConf, read as NetVizConfiguration, to the listener. Eager binding creates
 * the builder, and with it the resolved agent paths, when the injector is built.
 */
package com.appdynamics.netviz.extension.guice;

import com.appdynamics.netviz.extension.NetVizConfigrationListener;
import com.appdynamics.netviz.extension.NetVizConfiguration;
import com.appdynamics.netviz.extension.Utils;
import com.appdynamics.netviz.extension.builder.LinuxNetworkAgentBuilder;
import com.appdynamics.netviz.extension.builder.NetworkAgentBuilder;
import com.appdynamics.netviz.extension.builder.WindowsNetworkAgentBuilder;
import com.appdynamics.voltron.configuration.ConfigurationClientModule;
import com.appdynamics.voltron.extensions.api.ExtensionModule;
import com.google.inject.AbstractModule;

@ExtensionModule
public class NetVizExtensionModule extends AbstractModule{

    private static final String CONFIG_NAME = "netVizExtensionConf";

    @Override
    protected void configure(){
        bind(NetVizConfigrationListener.class).asEagerSingleton();
        bind(Utils.class).asEagerSingleton();
        String OS = System.getProperty("os.name").toLowerCase();
        // A lowercased OS name containing "win" gets the Windows builder, and any other name gets
        // the script-based one. The listener's teardown applies the same test.
        if(OS.contains("win")){
            bind(NetworkAgentBuilder.class).to(WindowsNetworkAgentBuilder.class).asEagerSingleton();
        }else{
            bind(NetworkAgentBuilder.class).to(LinuxNetworkAgentBuilder.class).asEagerSingleton();
        }
        install(new ConfigurationClientModule() {
            @Override
            protected void configureListenersAndValidators() {
                bindConfigListener(CONFIG_NAME, NetVizConfiguration.class).to(NetVizConfigrationListener.class);
            }
        });
    }

}
