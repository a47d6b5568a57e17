/*
 * Extracts the babyNamingCandidateName entries of a response body into User objects without saving
 * them, returning an empty list rather than null when the tag text is blank.
 */
package com.fenvetix.cnbabynames.util;

import com.fenvetix.cnbabynames.bean.User;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class GetNamesFromNet {
    public List<User> getNames(String body) {
        Document doc = Jsoup.parse(body);
        String strNames = doc.getElementsByTag("babyNamingCandidateName").text();
        List<User> userList = new ArrayList<>();
        if (!StringUtil.isEmptyAndBlank(strNames)) {
            String[] nameList = strNames.split(";");
            for (String item : nameList) { //张三-BOTH, 小黑-MALE
                User user = new User();
                // An item with no '-' makes split[1] throw ArrayIndexOutOfBoundsException, which
                // is not caught here.
                String[] split = item.split("-");
                user.setSecondName(split[0]);
                user.setGender(getGender(split[1]));
                userList.add(user);
            }
        }
        return userList;
    }

    /**
     * Same mapping as in GenMember: "MALE" gives "1", "BOTH" or blank gives "0", and any other
     * value gives "2".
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
}
