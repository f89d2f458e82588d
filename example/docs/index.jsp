<%@ page contentType="text/html" %>
<html>
  <body>
    <h1>Index</h1>
  </body>
</html>
