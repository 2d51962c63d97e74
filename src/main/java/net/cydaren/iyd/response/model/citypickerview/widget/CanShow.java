/*
 * Lets a widget be hidden and asked whether it is showing.
 */
package net.cydaren.iyd.response.model.citypickerview.widget;

public interface CanShow {
	void hide();
	boolean isShow();
}
