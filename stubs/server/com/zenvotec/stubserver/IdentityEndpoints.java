// Stand-in for the backend's identity certification endpoints: certifying a role, its review state and switching role.
package com.zenvotec.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/*
 * Rules (every endpoint needs the session of "uid"):
 * - Roles that can be certified, with their steps (nameId: 1 身份认证, 2 驾照认证, 3 行驶证认证, 4 营业执照认证):
 *   femaleDriverCertification 100003 卡嫂 [1]; driverCertification 100004 司机 [1,2];
 *   ownersCertification 100005 车主 [1,2,3]; logisticsCompanyCertification 100007 货代/物流公司 [1,4];
 *   usedCarCertification 100008 二手车商 [1,4]; carServiceAffiliateCertification 100009 汽修联盟商户 [1,4].
 * - A step's fields: 1 name, idCard, frontCardPic, reverseCardPic (and sex); 2 drivingLevel, frontDriversLicensePic,
 *   reverseDriversLicensePic (and certificateTime); 3 carNumber, frontDrivingPic, reverseDrivingPic;
 *   4 companyName, corporateName, frontBusinessLlicensePic. A request gives a step when any of its fields is
 *   non-empty; a given step needs all of them ("请完善<step>信息"), and each *Pic must name an upload ("图片不存在").
 *   A request that gives none of its role's steps fails "请填写认证信息".
 * - Step states as the app reads them: 1 一次待审, 2 一次驳回, 3 二次待审, 4 二次驳回, 5 三次待审, 6 三次驳回,
 *   7 通过, 8 未认证. A given step must be 8, 2 or 4 (6 fails "您已被三次驳回，无法再次认证！", others
 *   "认证已提交，请勿重复提交"); it then goes to the next pending state (8 → 1, 2 → 3, 4 → 5) and keeps the
 *   fields sent. Steps not given keep their state. All checks come before any change.
 * - A submission is kept in list "certifications" (one Certification per user and role); it makes the
 *   user's isAuth 1 and the role the user's current roleId.
 * - A review is a change of a step's state in the store (made by a back office; here by the tests).
 * - getAuthenticationInfo{uid,roleId}: {roleId, roleName, processList: [{nameId,name,state}]} of the user's
 *   certification of that role; steps never submitted are 8. A role not listed above fails "角色不存在".
 * - changeRole{uid,roleId}: a listed role that the user has a certification of becomes the current roleId;
 *   for one without, the current role stays (the reply is still a success, and getAuthenticationInfo shows
 *   that role's steps as 8). A role not listed fails "角色不存在".
 */
public final class IdentityEndpoints {
    private static final String[] STEP_NAMES = {"身份认证", "驾照认证", "行驶证认证", "营业执照认证"};
    private static final String[][] STEP_FIELDS = {
            {"name", "idCard", "frontCardPic", "reverseCardPic"},
            {"drivingLevel", "frontDriversLicensePic", "reverseDriversLicensePic"},
            {"carNumber", "frontDrivingPic", "reverseDrivingPic"},
            {"companyName", "corporateName", "frontBusinessLlicensePic"}};
    /** Kept with a given step beside its fields. */
    private static final String[] STEP_EXTRAS = {"sex", "certificateTime", null, null};
    private static final Map<Integer, Role> ROLES = new LinkedHashMap<>();
    private static final Map<String, Integer> ENDPOINTS = new LinkedHashMap<>();

    static {
        role(100003, "卡嫂", "femaleDriverCertification", 1);
        role(100004, "司机", "driverCertification", 1, 2);
        role(100005, "车主", "ownersCertification", 1, 2, 3);
        role(100007, "货代/物流公司", "logisticsCompanyCertification", 1, 4);
        role(100008, "二手车商", "usedCarCertification", 1, 4);
        role(100009, "汽修联盟商户", "carServiceAffiliateCertification", 1, 4);
    }

    /** A user's certification of one role (list "certifications"). */
    public static class Certification {
        public int uid;
        public int roleId;
        public final List<Step> steps = new ArrayList<>();

        public Step step(int nameId) {
            for (Step s : steps) if (s.nameId == nameId) return s;
            return null;
        }
    }

    public static class Step {
        public int nameId;
        public int state = 8;
        /** The fields last sent for this step. */
        public final Map<String, String> fields = new LinkedHashMap<>();
    }

    private static final class Role {
        final int roleId;
        final String name;
        final int[] steps;

        Role(int roleId, String name, int[] steps) {
            this.roleId = roleId;
            this.name = name;
            this.steps = steps;
        }
    }

    private IdentityEndpoints() {
    }

    private static void role(int roleId, String name, String endpoint, int... steps) {
        ROLES.put(roleId, new Role(roleId, name, steps));
        ENDPOINTS.put(endpoint, roleId);
    }

    public static void register(StubServer server) {
        Store store = server.store();
        for (Map.Entry<String, Integer> e : ENDPOINTS.entrySet()) {
            Role role = ROLES.get(e.getValue());
            server.on(e.getKey(), b -> {
                Store.User u = server.user(b);
                submit(store, u, role, b);
                return null;
            });
        }

        server.on("getAuthenticationInfo", b -> {
            Store.User u = server.user(b);
            Role role = role(b);
            Certification c = certification(store, u.uid, role);
            List<Map<String, Object>> process = new ArrayList<>();
            for (int nameId : role.steps) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("nameId", nameId);
                m.put("name", STEP_NAMES[nameId - 1]);
                m.put("state", c == null ? 8 : c.step(nameId).state);
                process.add(m);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("roleId", role.roleId);
            data.put("roleName", role.name);
            data.put("processList", process);
            return data;
        });

        server.on("changeRole", b -> {
            Store.User u = server.user(b);
            Role role = role(b);
            if (certification(store, u.uid, role) != null) u.roleId = role.roleId;
            return null;
        });
    }

    private static void submit(Store store, Store.User u, Role role, JsonObject b) {
        Certification c = certification(store, u.uid, role);
        List<Integer> given = new ArrayList<>();
        for (int nameId : role.steps) {
            String[] fields = STEP_FIELDS[nameId - 1];
            int filled = 0;
            for (String f : fields) if (!StubServer.str(b, f).isEmpty()) filled++;
            if (filled == 0) continue;
            if (filled < fields.length) throw new StubServer.Fail("请完善" + STEP_NAMES[nameId - 1] + "信息");
            for (String f : fields) if (f.endsWith("Pic") && !uploaded(store, StubServer.str(b, f))) throw new StubServer.Fail("图片不存在");
            int state = c == null ? 8 : c.step(nameId).state;
            if (state == 6) throw new StubServer.Fail("您已被三次驳回，无法再次认证！");
            if (state != 8 && state != 2 && state != 4) throw new StubServer.Fail("认证已提交，请勿重复提交");
            given.add(nameId);
        }
        if (given.isEmpty()) throw new StubServer.Fail("请填写认证信息");
        if (c == null) {
            c = new Certification();
            c.uid = u.uid;
            c.roleId = role.roleId;
            for (int nameId : role.steps) {
                Step s = new Step();
                s.nameId = nameId;
                c.steps.add(s);
            }
            store.<Certification>list("certifications").add(c);
        }
        for (int nameId : given) {
            Step s = c.step(nameId);
            s.state = s.state == 8 ? 1 : s.state + 1;
            s.fields.clear();
            String extra = STEP_EXTRAS[nameId - 1];
            for (String f : STEP_FIELDS[nameId - 1]) s.fields.put(f, StubServer.str(b, f));
            if (extra != null) s.fields.put(extra, StubServer.str(b, extra));
        }
        u.isAuth = 1;
        u.roleId = role.roleId;
    }

    private static Role role(JsonObject b) {
        Role role = ROLES.get(HomeEndpoints.num(b, "roleId"));
        if (role == null) throw new StubServer.Fail("角色不存在");
        return role;
    }

    /** The user's certification of the role, or null. */
    private static Certification certification(Store store, int uid, Role role) {
        for (Certification c : store.<Certification>list("certifications")) {
            if (c.uid == uid && c.roleId == role.roleId) return c;
        }
        return null;
    }

    private static boolean uploaded(Store store, String id) {
        for (Store.Upload f : store.<Store.Upload>list("files")) if (String.valueOf(f.id).equals(id)) return true;
        return false;
    }
}
