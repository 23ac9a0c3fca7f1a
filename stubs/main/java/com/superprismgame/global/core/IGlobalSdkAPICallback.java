// Stand-in for the global SDK's callback interfaces (the real SDK is served by no registry):
// only the callbacks that DPSAnySdkPlatformBridge implements.
package com.superprismgame.global.core;

import com.superprismgame.gateway.core.bean.Product;
import com.superprismgame.global.core.bean.ActivityBean;

import java.util.List;

public interface IGlobalSdkAPICallback {

    interface IInitCallback {
        void finish();
    }

    interface ILoginCallback {
        void onLoginSuccess(String uid, String token, String accessToken);

        void onLoginFail(int errorCode, String errorMsg, String accessToken);

        void onLoginCancel();

        void onDisagreePrivacy();
    }

    interface ILogoutCallback {
        void onLogoutSuccess(String token);

        void onLogoutFail(int errorCode, String message);
    }

    interface IShareCallback {
        void onShareSuccess();

        void onShareCancel();

        void onShareFail();
    }

    interface IOpenAIHelpCallback {
        void onOpenFail();

        void onOpenSuccess();
    }

    interface IGetProductsCallback {
        void onQuerySuccess(List<Product> products);

        void onQueryFail();
    }

    interface IPayCallback {
        void onPayCancel();

        void onPaySuccess();

        void onPayFail(int errorCode, String message);
    }

    interface IOpenUserCenterCallback {
        void onOpenSuccess();

        void onOpenFail();
    }

    interface IGetActivityListCallback {
        void onSuccess(List<ActivityBean> list);

        void onFail(int errorCode, String message);
    }

    interface IGetActivityDetailCallback {
        void onJsAction(String action);

        void onWebClose();

        void onFail(int errorCode, String message);
    }
}
