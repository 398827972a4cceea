/*
 * Base for data models that provides an operator that moves work to the IO scheduler and delivers
 * results on the Android main thread.
 */
package com.android.carpooldriver.base;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BaseModel {

    /**
     * Takes a raw Observable and returns it typed as Observable of String.
     */
    public Observable<String> io_main(Observable observable) {
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
