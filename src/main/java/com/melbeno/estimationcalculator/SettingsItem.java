/*
 * Contract for settings rows that can reload their values from storage.
 */
package com.melbeno.estimationcalculator;

interface SettingsItem {
	public abstract void refresh();
}
