/**
 * The view framework's core: view models, their context and the writers that stream them.
 */
module com.zoho.yali.core.view {
	exports com.zoho.yali.core.view;
	exports com.zoho.yali.core.view.model;
	exports com.zoho.yali.core.types.uicontrol;
}
