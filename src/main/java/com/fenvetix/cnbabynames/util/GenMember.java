/*
 * Turns a markup response body into a Member and persists what it carries. getMember parses the
 * tag texts with Jsoup, getNames splits the candidate list into User objects, and saveNames stores
 * each name through UserNameDao and the surname in SharedPreferences. The two-argument constructor
 * runs this whole flow but discards the returned Member.
 */
package com.fenvetix.cnbabynames.util;

import android.content.ContentValues;
import android.content.Context;

import com.fenvetix.cnbabynames.bean.Member;
import com.fenvetix.cnbabynames.bean.User;
import com.fenvetix.cnbabynames.dao.UserNameDao;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class GenMember {
    UserNameDao dao;
    private Context context;

    public GenMember(Context ct) {
        this.context = ct;
    }

    public GenMember(Context ct, String body) {
        this.context = ct;
        getMember(body);
    }

    /**
     * Returns null when authToken is missing or blank, and then nothing is saved; on an exception
     * the stack trace is printed and the partly filled Member is returned.
     */
    public Member getMember(String body) {
        dao = new UserNameDao(context);
        Member mem = new Member();
        Document doc = Jsoup.parse(body);
        
        try {
            String lastname = doc.getElementsByTag("babyNamingSurname").text();
            String strNames = doc.getElementsByTag("babyNamingCandidateName").text();
            String authToken = doc.getElementsByTag("authToken").text();
            String birthDate = doc.getElementsByTag("birthDate").text();
            String bcMemberId = doc.getElementsByTag("bcMemberId").text();
            if (StringUtil.isEmptyAndBlank(authToken)) {
                mem=null;
            } else {
                mem.setAuthToken(authToken);
                mem.setSurname(lastname);
                List<User> userList = getNames(strNames);
                mem.setNames(userList);
                mem.setBirthDate(birthDate);
                mem.setBcMemberId(bcMemberId);
                saveNames(mem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return mem;
    }

    /**
     * Expects "name-GENDER" items separated by ';'; returns null for blank input; an item with no
     * '-' throws ArrayIndexOutOfBoundsException, which getMember catches before birthDate is set
     * or saveNames runs.
     */
    private List<User> getNames(String strNames) { //张三-BOTH;李斯-Female;小明-MALE;大伟-MALE
        List<User> userList = new ArrayList<>();
        if (StringUtil.isEmptyAndBlank(strNames)) {
            userList = null;
        } else {
            String[] nameList = strNames.split(";");
            for (String item : nameList) { //张三-BOTH, 小黑-MALE
                User user = new User();
                String[] split = item.split("-");
                user.setSecondName(split[0]);
                user.setGender(getGender(split[1]));
                userList.add(user);
            }
        }
        return userList;
    }

    /**
     * Case-sensitive after trimming: "MALE" gives "1", "BOTH" or blank gives "0", and anything
     * else, such as "Female" or "male", gives "2".
     */
    private String getGender(String gender) {
        if (StringUtil.isEmptyAndBlank(gender)) {
            return "0";
        }
        if (gender.trim().equals("MALE")) {
            return "1";
        } else if (gender.trim().equals("BOTH")) {
            return "0";
        }
        return "2";
    }

    private void saveNames(Member member) {
        String lastname = member.getSurname();
        List<User> nameList = member.getNames();
        //宝宝姓名
        if (nameList != null) {
            for (User name : nameList) {
                insertName2DB(lastname, name.getSecondName(), name.getGender());
            }
        }
        //姓氏
        if (StringUtil.isNotEmptyAndBlank(lastname)) {
            // A blank surname leaves the stored "firstname" preference unchanged.
            SharedPreferencesUtil.getInstance().putString("firstname", lastname);
        }
    }

    private void insertName2DB(String lastname, String firstname, String gender) {
        ContentValues cv = new ContentValues();
        // The surname is stored under the "firstname" column and the candidate's given name under
        // "lastname".
        cv.put("firstname", lastname);
        cv.put("lastname", firstname);
        cv.put("gender", gender);
        dao.storeData(cv, false);
    }
}
