/*
 * Holds a role id and name with a list of process steps. The role fields are read-only, while each
 * step's name id, name and state can be changed in place through setters.
 */
package com.zenvotec.centralplainlion.bean;

import java.util.List;

public class AuthenticationBean {
    private int roleId;
    private String roleName;
    private List<ProcessBean> processList;

    public int getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public List<ProcessBean> getProcessList() {
        return processList;
    }

    /**
     * Static nested class, so steps can be created without an AuthenticationBean. The list is null
     * until filled.
     */
    public static class ProcessBean {
        private int nameId;
        private String name;
        private int state;

        public int getNameId() {
            return nameId;
        }

        public void setNameId(int nameId) {
            this.nameId = nameId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
