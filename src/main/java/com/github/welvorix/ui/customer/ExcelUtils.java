package com.github.welvorix.ui.customer;

import com.github.welvorix.MyApp;
import com.github.welvorix.models.database.dao.PhoneDAO;
import com.github.welvorix.models.database.entitiy.PhoneEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;

/**
 * Singleton that imports name and phone rows from the first sheet of an Excel workbook into the
 * phone table.
 */
public class ExcelUtils {

    private static ExcelUtils instance;

    private Sheet sheet;

    @Inject
    PhoneDAO phoneDAO;

    /**
     * Injection runs once, on first creation, so phoneDAO stays null until MyApp's component is
     * ready and this is first called.
     */
    public static synchronized ExcelUtils getInstance() {
        if (instance == null) {
            instance = new ExcelUtils();
            MyApp.getInstance().getAppComponent().inject(instance);
        }
        return instance;
    }

    /**
     * 读取Excel文件
     */
    public void readData( File excelFile, Listener listener) {
        // A null or missing file returns silently, and the listener is never called.
        if (!(excelFile == null || !excelFile.exists())) {
            try {
                InputStream is = new FileInputStream( excelFile);
                InputStreamReader isr = new InputStreamReader(is, "UTF-8");
                // The workbook is parsed from the raw byte stream.
                final Workbook book = Workbook.getWorkbook(is);
                // 获得显示的工作数据对象
                sheet = book.getSheet(0);
                // 获得行数
                final int rows = sheet.getRows();
                Observable.create(new ObservableOnSubscribe<InfoBean>() {
                    @Override
                    public void subscribe(ObservableEmitter<InfoBean> emitter) throws Exception {
                        // 表格第一行标题数据
                        long repeatDataCount = 0;
                        // With zero or one row the loop body never runs and the stream completes
                        // at once.
                        for (int i = 1; i < rows; i++) {
                            Thread.sleep(1);
                            String name = getValue(0, i);
                            String phone = getValue(1, i);
                            if (phone != null) {
                                // Spaces and dashes are removed before the digit check, so
                                // "090-123 4567" becomes "0901234567".
                                phone = phone.replace(" ", "");
                                phone = phone.replace("-", "");
                            }
                            // The pattern also accepts an empty string, so a blank phone passes
                            // here and is rejected by the emptiness check below.
                            if (phone != null && isAllNumber(phone)) {
                                name = name.trim();
                                phone = phone.trim();
                                // A bad row stops the whole import, but rows already inserted stay
                                // in the table.
                                if ("".equals(name) || "".equals(phone.trim())) {
                                    emitter.onError(new Throwable("第 " + i + " 行数据错误, 请检查文件内容"));
                                    return;
                                }
                                // Progress is a percentage: with rows = 101 (header plus 100), row
                                // 1 gives 200 / 101 = 1 and row 100 gives 10100 / 101 = 100. The
                                // count is emitted before this row's lookup, so it excludes the
                                // current row.
                                emitter.onNext(new InfoBean(name, phone, (100 * (i + 1)) / rows, repeatDataCount));
                                // Phones already stored, including ones repeated earlier in the
                                // same file, are counted and not inserted again.
                                if (phoneDAO.getByPhone(phone) != null) {
                                    repeatDataCount++;
                                } else {
                                    PhoneEntity phoneEntity = new PhoneEntity(name, phone);
                                    phoneEntity.setAutoCallType(true);
                                    phoneDAO.insert(phoneEntity);
                                }
                            } else {
                                emitter.onError(new Throwable("第 " + i + " 行数据错误, 请检查文件内容"));
                                return;
                            }
                        }
                        emitter.onComplete();
                        book.close();
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<InfoBean>() {
                            @Override
                            public void accept(InfoBean infoBean) throws Exception {
                                if (listener != null) {
                                    listener.onRead(infoBean);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (listener != null) {
                                    listener.onError(throwable);
                                }
                            }
                        });
            } catch (IOException e) {
                // Read and parse failures are only printed, and the listener gets no callback.
                e.printStackTrace();
            } catch (BiffException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 获取单元格数据内容为字符串类型的数据
     *
     * @param x 横向位置
     * @param y 竖直位置
     * @return String 单元格数据内容
     */
    public String getValue(int x, int y) {
        // x is the column and y is the row. The value is already trimmed here.
        return sheet.getCell(x, y).getContents().trim();
    }

    /**
     * 判断字符串是否只由数字组成
     */
    public boolean isAllNumber(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * Both callbacks are delivered on the main thread. No callback signals completion.
     */
    public interface Listener {
        void onError(Throwable throwable);

        void onRead(InfoBean infoBean);
    }

    /**
     * One bean is sent for each accepted row.
     */
    static class InfoBean {
        String name;
        String phone;
        int progress;
        long repeatDataCount;

        public long getRepeatDataCount() {
            return repeatDataCount;
        }

        public void setRepeatDataCount(long repeatDataCount) {
            this.repeatDataCount = repeatDataCount;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public InfoBean(String name, String phone, int progress, long repeatDataCount) {
            this.name = name;
            this.phone = phone;
            this.progress = progress;
            this.repeatDataCount = repeatDataCount;
        }
    }
}
