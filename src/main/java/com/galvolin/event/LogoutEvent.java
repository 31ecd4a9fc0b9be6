package com.galvolin.event;

/**
 * The user logged out: the main screen closes.
 */
public class LogoutEvent {
}
