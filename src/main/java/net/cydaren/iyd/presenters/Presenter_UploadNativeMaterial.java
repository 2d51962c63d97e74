package net.cydaren.iyd.presenters;

public class Presenter_UploadNativeMaterial {
}
