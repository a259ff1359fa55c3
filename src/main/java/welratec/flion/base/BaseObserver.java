package welratec.flion.base;

import java.io.IOException;
import java.net.SocketTimeoutException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer that hands the value to onSuccess and reports failures to the BaseView: a timeout,
 * a network failure, or any other error. Loading is hidden when the stream ends either way.
 */
public abstract class BaseObserver<T> implements Observer<T> {
    private final BaseView view;

    public BaseObserver(BaseView view) {
        this.view = view;
    }

    public abstract void onSuccess(T t);

    @Override
    public void onSubscribe(Disposable d) {
        view.addToDisposable(d);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        view.hideLoading();
        if (e instanceof SocketTimeoutException) {
            view.onTimeout();
        } else if (e instanceof IOException) {
            view.onNetworkError();
        } else {
            view.onUnknownError(e.getMessage());
        }
    }

    @Override
    public void onComplete() {
        view.hideLoading();
    }
}
