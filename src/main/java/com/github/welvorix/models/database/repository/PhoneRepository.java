/*
 * Sits between callers and the phone and call-detail DAOs, returning reactive streams for reads
 * and moving writes off the calling thread. Reads mostly pass straight through as Flowables, and
 * two methods turn a filter string into a choice of DAO query. Single-entity writes are queued on
 * the injected Executor and return at once with no completion signal. The list-based insert and
 * the two list deletes run on the RxJava io scheduler and report back through a ResultCallBack on
 * the Android main thread. Both insert paths look the number up first and skip it when a row is
 * found.
 */
package com.github.welvorix.models.database.repository;

import android.text.TextUtils;
import android.util.Log;

import com.github.welvorix.models.database.dao.CallDetailDAO;
import com.github.welvorix.models.database.dao.PhoneDAO;
import com.github.welvorix.models.database.entitiy.CallDetailEntity;
import com.github.welvorix.models.database.entitiy.PhoneEntity;

import io.reactivex.Flowable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import rx.Observable;

public class PhoneRepository {

    private PhoneDAO phoneDAO;
    private CallDetailDAO callDetailDAO;
    /**
     * Runs insert, update, updateRisk and delete as fire-and-forget tasks; the list methods use
     * Schedulers.io() instead.
     */
    private Executor executor;

    public PhoneRepository(PhoneDAO phoneDAO, CallDetailDAO callDetailDAO, Executor executor) {
        this.phoneDAO = phoneDAO;
        this.callDetailDAO = callDetailDAO;
        this.executor = executor;
    }

    public Flowable<List<PhoneEntity>> getAllNorCall() {
        return phoneDAO.getAllNorCall();
    }

    public Flowable<List<PhoneEntity>> getAllNorCallLikeNumber(String phoneNum) {
        return phoneDAO.getAllNorCallLikeNumber(phoneNum);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either one returns the auto-call list rather
     * than a filtered query.
     */
    public Flowable<List<PhoneEntity>> getAllByFilter(String filter) {
        if (TextUtils.isEmpty(filter)) {
            return phoneDAO.getAllAutoCall();
        } else {
            return phoneDAO.getAllByFilter(filter);
        }
    }

    /**
     * Maps a code string to one DAO query; null, empty or any unlisted code falls back to the
     * auto-call list. For example "5" goes to getPickUp(30), "7" to getPickUpLessThan(10), and
     * "99" to getAllAutoCall().
     */
    public Flowable<List<PhoneEntity>> getAllByCond(String filter) {
        if (TextUtils.isEmpty(filter)) {
            return phoneDAO.getAllAutoCall();
        } else {
            switch (filter) {
                case "1": //接听中     # 已接听
                    // Codes 1, 4, 5 and 6 share getPickUp and differ only in the threshold passed:
                    // 0, 10, 30 and 60, the last three being seconds of call time going by the
                    // comment on code 5.
                    return phoneDAO.getPickUp(0);
                case "2"://未接听
                    return phoneDAO.getNotPickUp();
                case "3"://有意向
                    // Both labels go into one query, so a single code covers strong and moderate
                    // intention together.
                    List<String> intention = Arrays.asList("A: 意向强", "B: 意向一般");
                    return phoneDAO.getIntention(intention);
                case "4":
                    return phoneDAO.getPickUp(10);
                case "5"://所有已接听电话的通话时间大于30秒的
                    return phoneDAO.getPickUp(30);
                case "6":
                    return phoneDAO.getPickUp(60);
                case "7":
                    return phoneDAO.getPickUpLessThan(10);
                case "8"://意向强
                    return phoneDAO.getIntention("A: 意向强");
                case "9"://意向一般
                    return phoneDAO.getIntention("B: 意向一般");
                case "10"://无意向
                    return phoneDAO.getIntention("C: 无意向");
                case "11"://需再跟进
                    return phoneDAO.getIntention("D: 需再跟进");
                case "12"://已执行
                    return phoneDAO.getCalled();
                case "13"://未执行
                    return phoneDAO.getNotCall();
                case "14"://无需跟进
                    return phoneDAO.getIntention("E: 无需跟进");
                case "15"://有备注
                    Log.d("PhoneRepository", "有备注");
                    return phoneDAO.getHasRemark();
                case "16"://无备注
                    Log.d("PhoneRepository", "无备注");
                    return  phoneDAO.getWithoutRemark();
                case "17"://未执行电话
                    Log.d("PhoneRepository", "执行否");
                    // Same query as code 13, so the two codes give the same rows.
                    return phoneDAO.getNotCall();
                default:
                    return phoneDAO.getAllAutoCall();
            }
        }
    }

    /**
     * The lookup runs when a subscriber attaches, on that subscriber's thread, and its result is
     * the one emitted value.
     */
    public Observable<PhoneEntity> getByPhone(String phoneNum) {
        return Observable.create(observer -> observer.onNext(phoneDAO.getByPhone(phoneNum)));
    }

    public void insert(final PhoneEntity phone) {
        executor.execute(() -> {
            // Because of this lookup, an entity whose number is already stored is dropped without
            // changing the stored row.
            PhoneEntity temp = phoneDAO.getByPhone(phone.getPhoneNumber());
            if (temp == null) phoneDAO.insert(phone);
        });
    }

    public void update(final PhoneEntity phone) {
        executor.execute(() -> phoneDAO.update(phone));
    }

    /**
     * Stamps the row for this number with the current epoch milliseconds as a string, resets the
     * duration to 0 and stores the status as its risk; when no row matches, nothing is written.
     */
    public void updateRisk(String phoneNumber,  Integer phoneDialStatus) {
        executor.execute(() -> {
            PhoneEntity temp = phoneDAO.getByPhone(phoneNumber);
            Log.e("aaa","电话"+temp);
            if (temp != null) {
                temp.setCallDate(String.valueOf(System.currentTimeMillis()));
                temp.setCallDuration(0);
                temp.setRisk(phoneDialStatus);
                phoneDAO.update(temp);
            }
        });
    }

    public void delete(final PhoneEntity phone) {
        executor.execute(() -> phoneDAO.delete(phone));
    }

    /**
     * Deletes each entity on an io thread, then emits true once so the callback runs on the main
     * thread. An empty list still fires the callback. Disposing the returned Disposable before the
     * emission keeps the callback from running.
     */
    public Disposable deleteWithCallBack(List<PhoneEntity> entities, ResultCallBack callback) {
        return io.reactivex.Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                Log.e("aaa","entities.size()"+entities.size());
                for (int i = 0; i < entities.size(); i++) {
                    if (entities.size() > 0) {
                        phoneDAO.delete(entities.get(i));
                    }
                }
                e.onNext(true);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (callback != null)
                            callback.onCallBack();
                    }
                });
    }
    /**
     * Same pattern as deleteWithCallBack, but the deletes go through callDetailDAO.
     */
    public Disposable deleteWithCallDeleteBack(List<CallDetailEntity> entities, ResultCallBack callback) {
        return io.reactivex.Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                callDetailDAO.getAll();
                Log.e("aaa","entities.size()"+entities.size());
                for (int i = 0; i < entities.size(); i++) {
                    if (entities.size() > 0) {
                        callDetailDAO.delete(entities.get(i));
                    }
                }
                e.onNext(true);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (callback != null)
                            callback.onCallBack();
                    }
                });
    }

    /**
     * Checks and inserts each entity in list order, then calls finishCallback once the whole list
     * has been processed; a null callback just skips the notification.
     */
    public Disposable insertWithCallBack(final List<PhoneEntity> entities, ResultCallBack finishCallback) {
        return io.reactivex.Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                for (PhoneEntity phone : entities) {
                    PhoneEntity temp = phoneDAO.getByPhone(phone.getPhoneNumber());
                    if (temp == null) phoneDAO.insert(phone);
                }
                e.onNext(true);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (finishCallback != null)
                            finishCallback.onCallBack();
                    }
                });
    }

    /**
     * Takes no arguments, so callers learn that the work ended but not how many rows changed.
     */
    public interface ResultCallBack {
        void onCallBack();
    }

}
