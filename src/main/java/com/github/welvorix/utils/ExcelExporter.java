/*
 * Writes a list of call records to an .xls workbook at the given path using Apache POI: a header
 * row of ten column titles, then one row per record with each value stored as text. Returns
 * whether the workbook could be written.
 */
package com.github.welvorix.utils;

import android.util.Log;

import com.github.welvorix.bean.DeriveDateBean;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

public class ExcelExporter {

    public static boolean exportData(List<DeriveDateBean> dataSet, String filePath) {
        HSSFWorkbook workbook = new HSSFWorkbook();
        Sheet sheet = workbook.createSheet("Sheet1");
        //表格表头的名字
        String[] title = { "客户姓名", "电话号码", "标签", "意向" ,"外呼时间","通话状态","呼叫类型","通话时长（秒）","已拨次数","备注"  };
        //title的行
        Row titleRow = sheet.createRow(0);
        //创建并设置表头的内容
        titleRow.createCell(0).setCellValue(title[0]);
        titleRow.createCell(1).setCellValue(title[1]);
        titleRow.createCell(2).setCellValue(title[2]);
        titleRow.createCell(3).setCellValue(title[3]);
        titleRow.createCell(4).setCellValue(title[4]);
        titleRow.createCell(5).setCellValue(title[5]);
        titleRow.createCell(6).setCellValue(title[6]);
        titleRow.createCell(7).setCellValue(title[7]);
        titleRow.createCell(8).setCellValue(title[8]);
        titleRow.createCell(9).setCellValue(title[9]);
        // Widths are in 1/256 of a character; e.g. 30*120 = 3600 is about 14 characters and 70*100
        // = 7000 about 27, while columns without a set width keep the sheet default.
        sheet.setColumnWidth(1,30*120);
        sheet.setColumnWidth(2,50*100);
        sheet.setColumnWidth(4,70*100);
        sheet.setColumnWidth(7,8*450);
        for (int i = 0; i < dataSet.size(); i++) {
            //创建excel表格的每一行
            Row row = sheet.createRow(i + 1);
            // Concatenating with "" turns every value into text, so a null field appears as the
            // word null in the cell.
            row.createCell(0).setCellValue(""+dataSet.get(i).getCustomerName());
            row.createCell(1).setCellValue(""+dataSet.get(i).getPhoneNumber());
            row.createCell(2).setCellValue(""+dataSet.get(i).getLabel());
            row.createCell(3).setCellValue(""+dataSet.get(i).getIntention());
            row.createCell(4).setCellValue(""+dataSet.get(i).getCallDate());
            row.createCell(5).setCellValue(""+dataSet.get(i).getStatus());
            row.createCell(6).setCellValue(""+dataSet.get(i).getCallType());
            row.createCell(7).setCellValue(""+dataSet.get(i).getCallDuration());
            row.createCell(8).setCellValue(""+dataSet.get(i).getFrequency());
            row.createCell(9).setCellValue(""+dataSet.get(i).getRemark());
        }
        FileOutputStream fos = null;
        File destFile = new File(filePath);
        Log.e("aaa"," .file:"+destFile.getPath());
        try {
            fos = new FileOutputStream(destFile);
            workbook.write(fos);
        } catch (Exception e) {
            e.printStackTrace();
            // The finally block still runs after this return, so the stream and workbook are
            // closed on failure too.
            return false;
        }  finally {
            try {
                if (null != fos) {
                    fos.flush();
                    fos.close();
                }
                workbook.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }
}
