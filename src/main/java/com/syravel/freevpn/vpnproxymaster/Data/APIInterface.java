package com.syravel.freevpn.vpnproxymaster.Data;

/**
 * The backend's calls. None is declared yet, so the proxy SplashActivity builds sends nothing.
 */
public interface APIInterface {
}
