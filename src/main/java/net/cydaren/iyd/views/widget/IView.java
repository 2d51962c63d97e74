package net.cydaren.iyd.views.widget;

// Interface for broad use
public interface IView {
}
