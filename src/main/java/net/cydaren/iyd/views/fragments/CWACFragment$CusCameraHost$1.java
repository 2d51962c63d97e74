package net.cydaren.iyd.views.fragments;

/**
 * Posted to the UI thread from saveImage so the capture button is re-enabled there.
 */
class CWACFragment$CusCameraHost$1 implements Runnable {
  final  CWACFragment$CusCameraHost host;

    CWACFragment$CusCameraHost$1(CWACFragment$CusCameraHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.fragment.mBtnCapture.setEnabled(true);
    }
}
