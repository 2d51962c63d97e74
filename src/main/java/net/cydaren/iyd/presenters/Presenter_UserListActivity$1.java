package net.cydaren.iyd.presenters;

import com.android.volley.Response;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.manager.UserManager;
import net.cydaren.iyd.response.model.User;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StringUtils;

import org.json.JSONObject;

/**
 * Parses the liked-user list and picks which view call to make.
 */
class Presenter_UserListActivity$1 implements Response.Listener {

    Presenter_UserListActivity$1(Presenter_UserListActivity presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Object response) {
        this.handleUserList((JSONObject) response);
    }

    public void handleUserList(JSONObject res) {
        LogCus.json(res);
        // A new UserManager is made for each response and kept on the presenter.
        this.presenter.parser = new UserManager();
        List<User> userList = ((UserManager) this.presenter.parser).parseUserList(res);
        // A non-empty list is shown. A null or empty list falls through to the status check.
        if ((userList != null) && (userList.size() != 0)) {
            if (this.presenter.view != null) {
                this.presenter.view.showUserList(userList);
            }
        } else {
            if (!this.presenter.parser.isStatusOk(res)) {
                LogCus.d("返回的数据 status is not ok ！！！ ");
                String msg = this.presenter.parser.getMessage(res);
                // A blank server message is replaced by the generic server error text.
                String shownMsg = StringUtils.isBlank(msg) ? ResourceUtils.getString(R.string.remote_server_error) : msg;

                this.presenter.showMessage(shownMsg);
            } else {
                // An ok status with no users means the list is really empty.
                this.presenter.view.showNull();
            }

        }
    }

    final Presenter_UserListActivity presenter;
}
