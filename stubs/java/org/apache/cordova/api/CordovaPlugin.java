/*
 * Stand-in for Cordova 2.x's CordovaPlugin, which no registry serves: the base of plug-ins.
 */
package org.apache.cordova.api;

/**
 * This is empty, unlike Cordova's, which has execute and lifecycle hooks.
 */
public class CordovaPlugin {
}
