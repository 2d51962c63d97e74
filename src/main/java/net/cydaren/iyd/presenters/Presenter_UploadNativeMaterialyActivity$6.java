package net.cydaren.iyd.presenters;

import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.utils.ToastUtils;

/**
 * Shows the network-lost message as a toast. It sends no message 100, so the upload sequence does
 * not continue from here.
 */
class Presenter_UploadNativeMaterialyActivity$6 implements RESTClient.OnNetworkLostTouch
{
	final Presenter_UploadNativeMaterialyActivity presenter;

	Presenter_UploadNativeMaterialyActivity$6( Presenter_UploadNativeMaterialyActivity presenter )
	{
		this.presenter = presenter;
	}

	@Override
	public void lostTouch( String msg )
	{
		ToastUtils.show( this.presenter.activity, msg );
	}
}
