package net.cydaren.iyd.views.iview;

public interface View_InviteCode extends IViewCommon{
    /**
     * Receives the invite code and its link together in a single call.
     */
    void showInviteCode(String inviteCode, String failureTime);
}
