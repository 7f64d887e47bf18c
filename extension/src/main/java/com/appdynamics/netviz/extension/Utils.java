package com.appdynamics.netviz.extension;

import com.google.inject.Inject;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helpers for locating the agent files and running its shell scripts.
 */
public class Utils {
    private static final Logger log = LoggerFactory.getLogger(Utils.class);

    @Inject
    Utils(){}

    public static String getExtensionJarDir(){
        // This is the code source holding the extension classes, normally the jar. Its parent
        // directory anchors the agent paths.
        URL agentJarFileLocation = NetVizConfiguration.class.getProtectionDomain().getCodeSource().getLocation();
        try {
            File jar = new File(agentJarFileLocation.toURI());
            return jar.getParentFile().getAbsolutePath();
        } catch (URISyntaxException e) {
            throw new RuntimeException("Should not happen because the URL should be correct", e);
        }
    }

    /**
     * Runs a script and returns the exit status or -1 if failed.
     * Output from the script is logged in debug level.
     *
     * @return the exit status of the script or -1 if failed.
     */
    public static int executeScript(String pathToScript){
        int exitStatus = -1;
        try{
            // The command is split on whitespace, which is how "track-parent" reaches start.sh as
            // an argument. The path itself must therefore contain no whitespace. Standard error
            // joins standard output, and both are read before waiting, so a full pipe never blocks.
            Process proc = new ProcessBuilder(pathToScript.trim().split("\\s+")).redirectErrorStream(true).start();

            StringBuffer output = new StringBuffer();
            BufferedReader reader = new BufferedReader(new InputStreamReader(proc.getInputStream()));
            String line;
            // Lines are joined without separators, so the debug output reads as one run-on string.
            while ((line = reader.readLine()) != null) {
                output.append(line);
            }
            log.debug("Output: {}", output);
            proc.waitFor();
            exitStatus = proc.exitValue();
        }catch (Throwable t){
            log.info("Undefined Exception happened. Issues while executing the script: {}", t.getMessage());
            log.debug(Arrays.toString(t.getStackTrace()));
        }
        return exitStatus;
    }

}
