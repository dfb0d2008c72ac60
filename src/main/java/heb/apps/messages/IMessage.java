/*
 * Common contract for dialogs shown on demand through showMessage.
 */
package heb.apps.messages;

public interface IMessage {
	public void showMessage();
}
