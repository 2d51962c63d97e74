package net.cydaren.iyd.views.iview;

public interface View_InviteCode extends IViewCommon{
    /**
     * Receives the invite code and its failure time together in a single call.
     */
    void showInviteCode(String inviteCode, String failureTime);
}
