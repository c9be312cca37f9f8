package com.github.welvorix.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/**
 * Exports number rows (the records of /api/customer/findCallRecord2) to an .xls file in the app's
 * files folder.
 */
public class FileUtils2 {

    public interface SampleCallBack {
        void onFinish(File file);
    }

    /**
     * The comma-separated head gives the columns. "序号" is the row number, "手机" the phoneNumber,
     * "客户" the customerName and "备注" the remark of each record; the records carry nothing for
     * the other columns, which stay empty. The callback gets the file once it is written.
     */
    public static <T> void generateExcel(List<T> data, String head, SampleCallBack callBack) {
        String[] columns = head.split(",");
        Gson gson = new Gson();
        File dir = new File(FileUtils.context.getExternalFilesDir(null), "export");
        FileUtil.prepareFile(dir.getPath());
        File file = new File(dir, "号码导出_" + DateUtils.formatCurrentDateFileName() + ".xls");
        try (HSSFWorkbook workbook = new HSSFWorkbook(); OutputStream out = new FileOutputStream(file)) {
            Sheet sheet = workbook.createSheet("Sheet1");
            Row headRow = sheet.createRow(0);
            for (int c = 0; c < columns.length; c++) {
                headRow.createCell(c).setCellValue(columns[c]);
            }
            for (int i = 0; i < data.size(); i++) {
                JsonObject record = gson.toJsonTree(data.get(i)).getAsJsonObject();
                Row row = sheet.createRow(i + 1);
                for (int c = 0; c < columns.length; c++) {
                    row.createCell(c).setCellValue(cell(columns[c], i, record));
                }
            }
            workbook.write(out);
        } catch (IOException e) {
            Log.e("FileUtils2", "export failed", e);
            return;
        }
        callBack.onFinish(file);
    }

    private static String cell(String column, int index, JsonObject record) {
        switch (column) {
            case "序号":
                return String.valueOf(index + 1);
            case "手机":
                return text(record.get("phoneNumber"));
            case "客户":
                return text(record.get("customerName"));
            case "备注":
                return text(record.get("remark"));
            default:
                return "";
        }
    }

    private static String text(JsonElement element) {
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }
}
