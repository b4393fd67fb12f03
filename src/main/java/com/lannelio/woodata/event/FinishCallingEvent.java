/*
 * Empty class with no fields, so only its type distinguishes it as an event.
 */
package com.lannelio.woodata.event;

public class FinishCallingEvent {
}
