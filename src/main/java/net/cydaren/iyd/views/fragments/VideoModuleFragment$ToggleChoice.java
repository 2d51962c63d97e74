package net.cydaren.iyd.views.fragments;

/**
 * Implemented by the host activity. It receives RadioGroup's checked id, which equals a module id.
 */
public interface VideoModuleFragment$ToggleChoice {
    void onChoiceToggled(int i);
}
