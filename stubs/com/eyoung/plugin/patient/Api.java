package com.eyoung.plugin.patient;

/**
 * Stand-in for the hybrid host's Api (a Kotlin class there, not part of this code): only the
 * companion's HOST_URL, the preference key under which the host stores the content server's
 * address.
 */
public final class Api {
    public static final Companion Companion = new Companion();

    private Api() {
    }

    public static final class Companion {
        private Companion() {
        }

        public String getHOST_URL() {
            return "HOST_URL";
        }
    }
}
