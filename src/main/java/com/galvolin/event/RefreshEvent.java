package com.galvolin.event;

/**
 * A city page was pulled to refresh: its panels reload.
 */
public class RefreshEvent {
}
